package com.jp.app.mpd.gui.phone;

import java.util.List;

/**The numbers sent to the phone, newest first.
 */
public class RecentPhoneNumbers extends ContactList<PhoneEntry> {

	/**Puts the number first, replacing an earlier entry of it.
	 */
	public void addPhoneNumber(String phone) {
		PhoneEntry old = getByPhone(phone);
		if (old != null) {
			remove(old);
		}
		add(new PhoneEntry(phone));
	}

	public List<PhoneEntry> getPhoneNumbers() {
		return getSorted();
	}
}
