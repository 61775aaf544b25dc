/*
 * Immutable carrier for a doctor's id and name.
 */
package com.lanrelor.rubik.doctor.event;

public class DoctorEvent {
    public final long id;
    public final String name;

    public DoctorEvent(long id, String name) {
        this.id = id;
        this.name = name;
    }
}
