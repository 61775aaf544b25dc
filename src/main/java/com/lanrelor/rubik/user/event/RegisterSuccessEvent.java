package com.lanrelor.rubik.user.event;

/**
 * Posted on the bus when an account change succeeds (register, reset, change password, edit info).
 */
public class RegisterSuccessEvent {
}
