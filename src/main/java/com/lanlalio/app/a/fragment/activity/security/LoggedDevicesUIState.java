/*
 * Fetch state for the logged devices screen holding a DeviceLogInfo list; getThis returns the
 * instance as its concrete type for SharedUIState.
 */
package com.lanlalio.app.a.fragment.activity.security;

import com.lanlalio.app.a.api.model.devices.DeviceLogInfo;
import com.lanlalio.app.a.util.SharedUIState;

import java.util.List;

public class LoggedDevicesUIState extends SharedUIState<LoggedDevicesUIState, List<DeviceLogInfo>> {

    public LoggedDevicesUIState(boolean isFetching) {
        super(isFetching);
    }

    @Override
    protected LoggedDevicesUIState getThis() {
        return this;
    }
}
