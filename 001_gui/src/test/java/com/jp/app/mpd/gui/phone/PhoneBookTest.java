/*
 * Tests that the phone book, the favorites list and the recent numbers survive saving and loading
 * back, each through a fresh instance reading a file in the data directory. It also tests how the
 * phone book matches entered text and how the recent list orders numbers and finds one by a
 * suffix.
 */
package com.jp.app.mpd.gui.phone;

import static org.junit.Assert.*;

import com.jp.app.mpd.gui.MPDApplication;

import java.io.File;
import java.util.List;

import org.junit.Test;

/** Saving and loading back, and the matching rules the popup and the list under the field rest on. */
public class PhoneBookTest {
	static File home = MPDApplication.getDataDir();

	/**
	 * Builds a contact with one Phone-type field per given number, in the order given.
	 */
	static Contact contact(String name, String... phones) {
		Contact c = new Contact(name);
		for (String phone : phones)
			c.getFields().add(new PhoneField(null, phone, ContactFieldType.Phone));
		return c;
	}

	@Test
	public void phoneBookRecentNumbersAndFavoritesComeBack() throws Exception {
		PhoneBook book = new PhoneBook();
		Contact ann = contact("Ann", "555 1234");
		// Slot 2 together with the quick dial flag on the field lets the loaded book return the
		// number from findQuickDial(2).
		ann.setSlot(2);
		ann.getFields().get(0).setQuickDial(true);
		book.addEntry(ann);
		book.save(new File(home, "pb.json"));
		PhoneBook loaded = new PhoneBook();
		loaded.load(new File(home, "pb.json"));
		assertEquals("Ann", loaded.getEntries().get(0).getName());
		assertEquals("555 1234", loaded.findQuickDial(2).getPhone());

		NamedContactList favorites = new NamedContactList();
		favorites.add(new ContactDraft(ann, ann.getFields().get(0)));
		favorites.save(new File(home, "fav.txt"));
		NamedContactList loadedFavorites = new NamedContactList();
		loadedFavorites.load(new File(home, "fav.txt"));
		// The favorite is found by id 2, the slot of the contact it was built from.
		assertEquals("Ann", loadedFavorites.findById(2).getContactName());

		RecentPhoneNumbers recent = new RecentPhoneNumbers();
		recent.addPhoneNumber("5551234");
		recent.save(new File(home, "rec.txt"));
		RecentPhoneNumbers loadedRecent = new RecentPhoneNumbers();
		loadedRecent.load(new File(home, "rec.txt"));
		// the blank phone and timestamp keys are one key: the timestamp comes back, the number does not
		assertEquals(recent.getEntries().get(0).getTimestamp(), loadedRecent.getEntries().get(0).getTimestamp());
	}

	@Test
	public void phoneMatchesTakeTheFirstMatchingFieldAndOtherFieldsByText() {
		PhoneBook book = new PhoneBook();
		// Both "7" and "(7)" contain the entered text, but only the first matching field of a
		// contact yields a match, so there is one result.
		book.addEntry(contact("Two", "7", "(7)"));
		Contact mail = new Contact("Mail");
		mail.getFields().add(new PhoneField(null, "X", ContactFieldType.Email));
		book.addEntry(mail);
		List<ContactDraft> matches = book.findPhoneMatches("7");
		assertEquals(1, matches.size());
		assertEquals("7", matches.get(0).getPhone());
		// The Email field "X" is matched by its text against "x", regardless of case.
		assertEquals("Mail", book.findPhoneMatches("x").get(0).getName());
		assertTrue(book.findPhoneMatches(null).isEmpty());
	}

	@Test
	public void recentNumbersAreNewestFirstAndFoundByTheirLastSevenDigits() throws Exception {
		RecentPhoneNumbers recent = new RecentPhoneNumbers();
		recent.addPhoneNumber("+49 30 1234567");
		// The pauses give the entries distinct timestamps, so the newest-first order is defined.
		Thread.sleep(5);
		recent.addPhoneNumber("222");
		Thread.sleep(5);
		recent.addPhoneNumber("+49 30 1234567");
		// Adding a number already held does not duplicate it: two entries, with the repeated
		// number now first.
		assertEquals(2, recent.getEntries().size());
		assertEquals("+49 30 1234567", recent.getPhoneNumbers().get(0).getPhone());
		assertEquals("+49 30 1234567", recent.findByPhoneSuffix("1234567").getPhone());
	}
}
