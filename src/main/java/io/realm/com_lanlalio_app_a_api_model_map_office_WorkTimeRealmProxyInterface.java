package io.realm;

import com.lanlalio.app.a.api.model.map.util.PeriodDate;
import com.lanlalio.app.a.api.model.map.util.PeriodTime;

/**
 * One schedule entry of an Office. workDays and dayOff are lists of plain integers; breakGrapf
 * links PeriodTime objects, and both period links may be null.
 */
public interface com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxyInterface {
    public PeriodDate realmGet$periodDate();
    public void realmSet$periodDate(PeriodDate value);
    public PeriodTime realmGet$periodTime();
    public void realmSet$periodTime(PeriodTime value);
    public RealmList<Integer> realmGet$workDays();
    public void realmSet$workDays(RealmList<Integer> value);
    public RealmList<Integer> realmGet$dayOff();
    public void realmSet$dayOff(RealmList<Integer> value);
    public RealmList<PeriodTime> realmGet$breakGrapf();
    public void realmSet$breakGrapf(RealmList<PeriodTime> value);
}
