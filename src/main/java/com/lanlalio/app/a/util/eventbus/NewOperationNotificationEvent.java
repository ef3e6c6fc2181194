package com.lanlalio.app.a.util.eventbus;

// событие появления новой операции
public class NewOperationNotificationEvent {
}
