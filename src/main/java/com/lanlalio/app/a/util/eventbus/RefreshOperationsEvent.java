package com.lanlalio.app.a.util.eventbus;

// позволяет явно обновлять список операций
public class RefreshOperationsEvent {
}
