package com.lanlalio.app.a.fragment.activity.login.map;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Counts the taps on the map sheet's picture. Scoped to the activity, so the count survives the
 * fragment being recreated.
 */
public class MapViewModel extends ViewModel {
	private final MutableLiveData<Integer> _clickCount = new MutableLiveData<>(0);

	public LiveData<Integer> getClickCount() {
		return _clickCount;
	}

	public void incrementClickCount() {
		Integer count = _clickCount.getValue();
		_clickCount.setValue(count == null ? 1 : count + 1);
	}
}
