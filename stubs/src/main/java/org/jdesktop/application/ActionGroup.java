// Stand-in for org.jdesktop.application.ActionGroup (of the Swing Application Framework variant this program uses):
// an ordered group of actions and nested groups, shown by ActionPopupMenu.
package org.jdesktop.application;

import java.util.ArrayList;
import java.util.List;

public class ActionGroup {
	final List<Object> fItems = new ArrayList<Object>();

	public void add(javax.swing.Action action) {
		fItems.add(action);
	}

	public void add(ActionGroup group) {
		fItems.add(group);
	}
}
