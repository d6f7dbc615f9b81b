// Stand-in for org.jdesktop.application.Updatable (of the Swing Application Framework variant this program uses):
// something the application tells to update itself.
package org.jdesktop.application;

public interface Updatable {
	void update();
}
