package com.lanlalio.app.a.util.eventbus;

// позволяет явно обновлять список карт
public class RefreshCardsEvent {
}
