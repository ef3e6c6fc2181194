/*
 * Circular image view that shows a user's avatar. setUser and setUserInfo show a default image
 * when there is no user. Otherwise they show an initials drawable at once and ask ImageLoader to
 * replace it with the profile image when a URL exists. The current UserInfo is kept, written to
 * saved state as JSON and restored by calling setUserInfo again.
 */
package com.lanlalio.app.a.element.graphics;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.model.user.response.UserInfo;
import com.lanlalio.app.a.util.AppUtils;
import com.lanlalio.app.a.util.realm.models.user.User;

public class UserImageView extends CircleImageView {

	private static final String INSTANCE_STATE = "UserImageView_saved_instance";
	private static final String INSTANCE_USER = "UserImageView_user";

	private UserInfo mUserInfo;

	public UserImageView(Context context) {
		super(context);
	}

	public UserImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UserImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Returns the last UserInfo given to setUserInfo. setUser(null) does not clear it.
	 */
	public UserInfo getGlobal() {
		return mUserInfo;
	}

	/**
	 * UserImage setup
	 * 
	 * @param userInfo
	 */
	public void setUserInfo(final UserInfo userInfo) {
		mUserInfo = userInfo;

		if (userInfo == null) {
			setImageResource(R.drawable.default_avatar);
			return;
		}

		final AvatarDrawable mAvatarDrawable = new AvatarDrawable(this);
		// The int id is widened back to long for AvatarDrawable, which builds its text size and
		// layout from this view's layout params.
		mAvatarDrawable.setInfo(userInfo.getNameInitials(), userInfo.getUserId().intValue());

		setImageDrawable(mAvatarDrawable);

		if (userInfo.getProfileImageUrl() != null) {
			// The initials drawable remains visible until ImageLoader finishes and swaps in the
			// downloaded image, using the shared cache options.
			ImageLoader.getInstance().displayImage(userInfo.getProfileImageUrl(), this, AppUtils.getCacheImageOptions());
		}
	}

	/**
	 * UserImage setup
	 * 
	 * @param user
	 */
	public void setUser(final User user) {
		if (user == null) {
			setImageResource(R.drawable.default_avatar);
			return;
		}

		setUserInfo(user.getUserInfo());
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Bundle bundle = new Bundle();
		bundle.putParcelable(INSTANCE_STATE, super.onSaveInstanceState());
		// With no UserInfo, Gson writes the string "null". Parsing it back yields null, so
		// restoring shows the default avatar.
		bundle.putString(INSTANCE_USER, new Gson().toJson(getGlobal()));
		return bundle;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		if (state instanceof Bundle) {
			Bundle bundle = (Bundle) state;
			// Rebuilds the avatar from the saved JSON first, then passes the nested parent state
			// to super, which it needs to restore its own part.
			setUserInfo(new Gson().fromJson(bundle.getString(INSTANCE_USER), UserInfo.class));
			super.onRestoreInstanceState(bundle.getParcelable(INSTANCE_STATE));
		} else {
			// Any state that is not a Bundle did not come from onSaveInstanceState here, so it is
			// passed to super unchanged.
			super.onRestoreInstanceState(state);
		}

	}
}
