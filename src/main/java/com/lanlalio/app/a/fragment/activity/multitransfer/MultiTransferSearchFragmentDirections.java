/*
 * Builds the navigation requests that a multi-transfer search screen can issue: paying with a
 * chosen card, opening a manage screen, and picking a contact. Each static factory returns a
 * NavDirections object that pairs a fixed action id from R.id with an argument map. The navigation
 * library reads getActionId and getArguments when the request is performed. Callers can change
 * arguments through the chained setters before handing the object over. equals and hashCode
 * compare the arguments plus the action id, so two requests with the same values count as equal.
 */
package com.lanlalio.app.a.fragment.activity.multitransfer;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.fragment.activity.contact.ContactSelectFragment;
import com.lanlalio.app.a.util.phone.PhoneNumber;

import java.io.Serializable;
import java.util.HashMap;

public class MultiTransferSearchFragmentDirections {
  /**
   * Private, so the class is used only through its static factories.
   */
  private MultiTransferSearchFragmentDirections() {
  }

  /**
   * All five values are stored as given, and the string fields accept null, unlike the arguments
   * of actionSelectContact.
   */
  public static ActionPay actionPay(long id, String number, String expire,
      String shortname, String bank) {
    return new ActionPay(id, number, expire, shortname, bank);
  }

  /**
   * Carries no arguments, because ActionOnlyNavDirections supplies an empty bundle alongside
   * action_manage.
   */
  public static NavDirections actionManage() {
    return new ActionOnlyNavDirections(R.id.action_manage);
  }

  /**
   * Throws IllegalArgumentException for a null format or filter, because the constructor checks
   * both at runtime despite the annotations.
   */
  public static ActionSelectContact actionSelectContact(@NonNull PhoneNumber.Format format,
      @NonNull ContactSelectFragment.Filter filter) {
    return new ActionSelectContact(format, filter);
  }

  /**
   * Payment request whose five arguments are kept in a map under their string names. The
   * constructor sets every key, so each getter finds its entry and getId's unboxing cast always
   * has a value to read.
   */
  public static class ActionPay implements NavDirections {
    /**
     * Raw map keyed by argument name. Values are boxed, with id stored as a Long, which is why
     * every read casts back to the expected type.
     */
    private final HashMap arguments = new HashMap();

    private ActionPay(long id, String number, String expire,
        String shortname, String bank) {
      this.arguments.put("id", id);
      this.arguments.put("number", number);
      this.arguments.put("expire", expire);
      this.arguments.put("shortname", shortname);
      this.arguments.put("bank", bank);
    }

    /**
     * Each setter overwrites one entry and returns this so calls chain, e.g.
     * actionPay(...).setBank(b).setExpire(e).
     */
    @NonNull
    public ActionPay setId(long id) {
      this.arguments.put("id", id);
      return this;
    }

    @NonNull
    public ActionPay setNumber(String number) {
      this.arguments.put("number", number);
      return this;
    }

    @NonNull
    public ActionPay setExpire(String expire) {
      this.arguments.put("expire", expire);
      return this;
    }

    @NonNull
    public ActionPay setShortname(String shortname) {
      this.arguments.put("shortname", shortname);
      return this;
    }

    @NonNull
    public ActionPay setBank(String bank) {
      this.arguments.put("bank", bank);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Copies each present entry into a fresh Bundle under the same key, with id through putLong
      // and the rest through putString. A null string is written as a null entry rather than
      // skipped.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("id")) {
        // Unboxes the stored Long back to a primitive long.
        long id = (long) arguments.get("id");
        __outBundle.putLong("id", id);
      }
      if (arguments.containsKey("number")) {
        String number = (String) arguments.get("number");
        __outBundle.putString("number", number);
      }
      if (arguments.containsKey("expire")) {
        String expire = (String) arguments.get("expire");
        __outBundle.putString("expire", expire);
      }
      if (arguments.containsKey("shortname")) {
        String shortname = (String) arguments.get("shortname");
        __outBundle.putString("shortname", shortname);
      }
      if (arguments.containsKey("bank")) {
        String bank = (String) arguments.get("bank");
        __outBundle.putString("bank", bank);
      }
      return __outBundle;
    }

    /**
     * Getters read straight from the map, so they reflect the latest setter call.
     */
    @SuppressWarnings("unchecked")
    public long getId() {
      return (long) arguments.get("id");
    }

    @SuppressWarnings("unchecked")
    public String getNumber() {
      return (String) arguments.get("number");
    }

    @SuppressWarnings("unchecked")
    public String getExpire() {
      return (String) arguments.get("expire");
    }

    @SuppressWarnings("unchecked")
    public String getShortname() {
      return (String) arguments.get("shortname");
    }

    @SuppressWarnings("unchecked")
    public String getBank() {
      return (String) arguments.get("bank");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPay that = (ActionPay) object;
      // Checks each key's presence before its value, so a missing entry and an entry holding null
      // are told apart. id is compared with ==, and strings with equals, where null matches only
      // null.
      if (arguments.containsKey("id") != that.arguments.containsKey("id")) {
        return false;
      }
      if (getId() != that.getId()) {
        return false;
      }
      if (arguments.containsKey("number") != that.arguments.containsKey("number")) {
        return false;
      }
      if (getNumber() != null ? !getNumber().equals(that.getNumber()) : that.getNumber() != null) {
        return false;
      }
      if (arguments.containsKey("expire") != that.arguments.containsKey("expire")) {
        return false;
      }
      if (getExpire() != null ? !getExpire().equals(that.getExpire()) : that.getExpire() != null) {
        return false;
      }
      if (arguments.containsKey("shortname") != that.arguments.containsKey("shortname")) {
        return false;
      }
      if (getShortname() != null ? !getShortname().equals(that.getShortname()) : that.getShortname() != null) {
        return false;
      }
      if (arguments.containsKey("bank") != that.arguments.containsKey("bank")) {
        return false;
      }
      if (getBank() != null ? !getBank().equals(that.getBank()) : that.getBank() != null) {
        return false;
      }
      // Both sides return the same constant here, so this check never fails between two ActionPay
      // objects.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Folds the 64-bit id into 32 bits by XOR of its halves, e.g. id 5 gives 5, and id 2^32
      // gives 0x1_0000_0001, which truncates to 1.
      result = 31 * result + (int) (getId() ^ (getId() >>> 32));
      // Null strings contribute 0, consistent with equals treating two nulls as equal.
      result = 31 * result + (getNumber() != null ? getNumber().hashCode() : 0);
      result = 31 * result + (getExpire() != null ? getExpire().hashCode() : 0);
      result = 31 * result + (getShortname() != null ? getShortname().hashCode() : 0);
      result = 31 * result + (getBank() != null ? getBank().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // String concatenation prints null strings as "null".
      return "ActionPay(actionId=" + getActionId() + "){"
          + "id=" + getId()
          + ", number=" + getNumber()
          + ", expire=" + getExpire()
          + ", shortname=" + getShortname()
          + ", bank=" + getBank()
          + "}";
    }

    @Override
    public int getActionId() {
      // Constant action id, independent of the arguments.
      return R.id.action_pay;
    }
  }

  @SuppressWarnings("unchecked")
  public static class ActionSelectContact implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionSelectContact(@NonNull PhoneNumber.Format format,
        @NonNull ContactSelectFragment.Filter filter) {
      // Rejects null before anything is stored, so a half-filled request is never built.
      if (format == null) {
        throw new IllegalArgumentException("Argument \"format\" is marked as non-null but was passed a null value.");
      }
      if (filter == null) {
        throw new IllegalArgumentException("Argument \"filter\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("format", format);
      this.arguments.put("filter", filter);
    }

    @NonNull
    public ActionSelectContact setFormat(@NonNull PhoneNumber.Format format) {
      if (format == null) {
        throw new IllegalArgumentException("Argument \"format\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("format", format);
      return this;
    }

    @NonNull
    public ActionSelectContact setFilter(@NonNull ContactSelectFragment.Filter filter) {
      if (filter == null) {
        throw new IllegalArgumentException("Argument \"filter\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("filter", filter);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("format")) {
        PhoneNumber.Format format = (PhoneNumber.Format) arguments.get("format");
        // Picks the Bundle writer from the declared class at runtime. A Parcelable type, or a null
        // value, goes through putParcelable. Otherwise a Serializable type, which includes any
        // enum, goes through putSerializable. Any other type throws UnsupportedOperationException
        // when the arguments are read, not when the request is built.
        if (Parcelable.class.isAssignableFrom(PhoneNumber.Format.class) || format == null) {
          __outBundle.putParcelable("format", (Parcelable) Parcelable.class.cast(format));
        } else if (Serializable.class.isAssignableFrom(PhoneNumber.Format.class)) {
          __outBundle.putSerializable("format", (Serializable) Serializable.class.cast(format));
        } else {
          throw new UnsupportedOperationException(PhoneNumber.Format.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("filter")) {
        ContactSelectFragment.Filter filter = (ContactSelectFragment.Filter) arguments.get("filter");
        // Same selection as for format, applied to the filter's declared type.
        if (Parcelable.class.isAssignableFrom(ContactSelectFragment.Filter.class) || filter == null) {
          __outBundle.putParcelable("filter", (Parcelable) Parcelable.class.cast(filter));
        } else if (Serializable.class.isAssignableFrom(ContactSelectFragment.Filter.class)) {
          __outBundle.putSerializable("filter", (Serializable) Serializable.class.cast(filter));
        } else {
          throw new UnsupportedOperationException(ContactSelectFragment.Filter.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    /**
     * Never returns null, because the constructor and setFormat reject null.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public PhoneNumber.Format getFormat() {
      return (PhoneNumber.Format) arguments.get("format");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ContactSelectFragment.Filter getFilter() {
      return (ContactSelectFragment.Filter) arguments.get("filter");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSelectContact that = (ActionSelectContact) object;
      // Presence is checked before value, as in ActionPay.equals. Both keys are always present
      // here, so in practice only the values decide.
      if (arguments.containsKey("format") != that.arguments.containsKey("format")) {
        return false;
      }
      if (getFormat() != null ? !getFormat().equals(that.getFormat()) : that.getFormat() != null) {
        return false;
      }
      if (arguments.containsKey("filter") != that.arguments.containsKey("filter")) {
        return false;
      }
      if (getFilter() != null ? !getFilter().equals(that.getFilter()) : that.getFilter() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Null values would contribute 0, though the setters prevent null.
      result = 31 * result + (getFormat() != null ? getFormat().hashCode() : 0);
      result = 31 * result + (getFilter() != null ? getFilter().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSelectContact(actionId=" + getActionId() + "){"
          + "format=" + getFormat()
          + ", filter=" + getFilter()
          + "}";
    }

    @Override
    public int getActionId() {
      // Constant action id, independent of the arguments.
      return R.id.action_selectContact;
    }
  }
}
