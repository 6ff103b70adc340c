package com.easyndk.classes;

import java.lang.reflect.Method;

import org.json.JSONObject;

import android.util.Log;

/**
 * Stand-in for the EasyNDK bridge to the native game, which is not loaded
 * here: messages to the game are written to the log, and receiveMessage
 * stands for the game's call of a receiver's method by name.
 */
public class AndroidNDKHelper {

	private static final String TAG = "AndroidNDKHelper";

	private static Object receiver;

	public static void SetNDKReciever(Object reciever) {
		receiver = reciever;
	}

	public static void SendMessageWithParameters(String methodName,
			JSONObject params) {
		Log.i(TAG, methodName + " " + params);
	}

	public static void receiveMessage(String methodName, JSONObject params)
			throws Exception {
		Method method = receiver.getClass().getMethod(methodName,
				JSONObject.class);
		method.invoke(receiver, params);
	}
}
