/*
 * Plain carrier for a chosen department's code and name, posted on the event bus.
 */
package com.lanrelor.rubik.registration.event;

public class RegisterDepartEvent {
    public String deptCode;
    public String deptName;

    public RegisterDepartEvent(String deptCode, String deptName) {
        this.deptCode = deptCode;
        this.deptName = deptName;
    }
}
