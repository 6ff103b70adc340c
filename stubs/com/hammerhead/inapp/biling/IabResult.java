package com.hammerhead.inapp.biling;

/** Part of the billing stand-in: the store's answer, 0 for success. */
public class IabResult {

	private int response;
	private String message;

	public IabResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public boolean isSuccess() {
		return response == 0;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	public String getMessage() {
		return message;
	}

	@Override
	public String toString() {
		return message + " (response: " + response + ")";
	}
}
