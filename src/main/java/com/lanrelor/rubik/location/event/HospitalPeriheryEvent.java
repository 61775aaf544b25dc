package com.lanrelor.rubik.location.event;

import com.lanrelor.rubik.location.model.ListItemHospitalPeriheryModel;

import java.util.List;

/**
 * A loaded page of places of one type (status 0), or a request's message (status = its what).
 */
public class HospitalPeriheryEvent {
    public final List<ListItemHospitalPeriheryModel> items;
    public final int type;
    public final int status;

    public HospitalPeriheryEvent(List items, int type) {
        this(items, type, 0);
    }

    public HospitalPeriheryEvent(List items, int type, int status) {
        this.items = items;
        this.type = type;
        this.status = status;
    }
}
