package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the cocos2d-x engine's activity: a plain Activity, with no GL
 * view, renderer or native game, which are not part of this project.
 */
public class Cocos2dxActivity extends Activity {
}
