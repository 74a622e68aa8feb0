/*
 * Describes one phone asking to bind: its name, message, uuid, number, model and timestamp text.
 */
package com.ixnezo.clib;

/**
 * One bind-phone request.
 */
public class BindPhoneItem {
	public String bind_name;
	public String bind_message;
	public String bind_uuid;
	public String phone_number;
	public String timestamp;
	public String phone_model;
}
