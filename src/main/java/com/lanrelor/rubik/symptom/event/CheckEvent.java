package com.lanrelor.rubik.symptom.event;

/** A question option checked or unchecked. */
public class CheckEvent {
    public final long id;
    public final boolean checked;

    public CheckEvent(long id, boolean checked) {
        this.id = id;
        this.checked = checked;
    }
}
