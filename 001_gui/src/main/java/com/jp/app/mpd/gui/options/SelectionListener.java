package com.jp.app.mpd.gui.options;

/** What ActionRunner hands on: the value chosen, to its target. */
class SelectionListener
{
	interface Target {
		void select(Object value);
	}//Target

	Target target;
	Object value;

}//SelectionListener
