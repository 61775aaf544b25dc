package com.lanrelor.rubik.symptom.event;

/** The 1-based question to show; past count means the questions are done. */
public class PositionEvent {
    public final int position;
    public final int count;

    public PositionEvent(int position, int count) {
        this.position = position;
        this.count = count;
    }
}
