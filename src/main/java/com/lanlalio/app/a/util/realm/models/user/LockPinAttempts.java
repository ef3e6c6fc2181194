package com.lanlalio.app.a.util.realm.models.user;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

import java.util.Calendar;
import java.util.Date;

/**
 * Количество неправильных попыток пользователя ввести пин-код для разблокировки приложения и время, когда попытки будут доступны
 * Используется для управления частотой введения неправильного пин-кода на экране разблокировки
 */
@SuppressWarnings("ALL")
public class LockPinAttempts extends RealmObject {
    @PrimaryKey
    @RealmField(name = "user_name")
    String userName;

    int count;

    @RealmField(name = "ends_in")
    Date endsIn;

    /// Конструктор для Realm
    @SuppressWarnings("unused")
    public LockPinAttempts() {
        count = 0;
    }

    /// Конструктор с логином пользователя
    public LockPinAttempts(String userName) {
        count = 0;
        this.userName = userName;

    }

    public long getSecondsLeft() {
        Calendar now = Calendar.getInstance();
        Calendar future = Calendar.getInstance();

        // endsIn is set only by addAttempts, so this needs at least one earlier addAttempts call.
        future.setTime(endsIn);

        long diff = future.getTimeInMillis() - now.getTimeInMillis();
        // A deadline already passed gives 0; otherwise milliseconds are truncated, e.g. 1999 ms
        // gives 1.
        if (diff <= 0) return 0;

        return diff / 1000;
    }

    public int getAttemptsCount() {
        return count;
    }

    public void addAttempts(int attempts) {
        // прибавляем
        count = count + attempts;

        Calendar calendar = Calendar.getInstance();

        double step = 1.0 / 4.0;
        // The cast applies before multiplying: count 1–4 adds 10 seconds, 5–8 adds 20; from count
        // 9 the 45-second cap applies.
        int increase = (int) Math.ceil(count * step) * 10;

        int seconds = Math.min((20 + increase), 45);

        calendar.add(Calendar.SECOND, seconds);

        // The wait restarts from now on every call, not from the previous endsIn.
        endsIn = calendar.getTime();
    }

    //- Функции взаимодействия снаружи класса
    public int getNextAttemptLimit() {
        // 4 attempts below 8 failures, 2 for 8–9, then 1.
        if (count < 8) {
            return 4;
        } else if (count < 10) {
            return 2;
        } else {
            return 1;
        }
    }
}
