/*
 * Immutable carrier for a department's id and name.
 */
package com.lanrelor.rubik.doctor.event;

public class DepartEvent {
    public final long id;
    public final String name;

    public DepartEvent(long id, String name) {
        this.id = id;
        this.name = name;
    }
}
