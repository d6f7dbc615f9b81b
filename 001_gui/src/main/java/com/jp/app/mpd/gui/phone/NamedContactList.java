package com.jp.app.mpd.gui.phone;

import dev.util.StringUtils;

public class NamedContactList extends ContactList<ContactDraft> {

	/**
	 * @param id id to search
	 * @return null if nothing was found.
	 */
	public ContactDraft findById(int id) {
		ContactDraft found = null;
		for (ContactDraft draft : entries) {
			if (draft.getId() == id) {
				found = draft;
				break;
			}
		}
		return found;
	}

	/**
	 * @param name name to search
	 * @return null if nothing was found.
	 */
	public ContactDraft findByName(String name) {
		ContactDraft found = null;

		if (name != null) {
			name = name.toLowerCase();
		}

		for (ContactDraft draft : entries) {
			if (StringUtils.equalsIgnoreCase(draft.getContactName(), name)) {
				found = draft;
				break;
			}
		}
		return found;
	}

	@Override
	protected ContactDraft createEntry() {
		return new ContactDraft();
	}
}
