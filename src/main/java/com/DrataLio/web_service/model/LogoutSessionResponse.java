package com.DrataLio.web_service.model;

/**
 * The answer of Logout.
 */
public class LogoutSessionResponse extends ResponseBean<Object> {
}
