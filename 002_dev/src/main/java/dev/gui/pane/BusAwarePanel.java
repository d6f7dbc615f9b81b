/*
 * Panel base that ties its event-bus subscription to its place in the component tree. addNotify
 * looks up a bus for the panel and registers each non-null type from getTypes, and removeNotify
 * unregisters them from that same cached bus and then drops it. Subclasses name their class
 * through getHandledType and supply the three listener callbacks.
 */
package dev.gui.pane;

import dev.util.BusListener;
import dev.util.EventBus;

import javax.swing.JPanel;

public abstract class BusAwarePanel extends JPanel implements BusListener {
  protected EventBus bus;
  protected Class[] types;

  public BusAwarePanel() {
    super();
    this.types = new Class[1];
  }

  public EventBus getBus() {
    return EventBus.forComponent(this);
  }

  protected void registerTypes(EventBus bus) {
    Class[] types = this.getTypes();
    for(int i = 0; i < types.length; i++)
      if (types[i] != null)
        bus.register(types[i], this);
  }

  protected void unregisterTypes(EventBus bus) {
    Class[] types = this.getTypes();
    for(int i = 0; i < types.length; i++) {
      if (types[i] != null)
        bus.unregister(types[i], this);
    }
  }

  @Override
  public void addNotify() {
    super.addNotify();
    this.bus = EventBus.forComponent(this);
    if (this.bus != null)
      registerTypes(this.bus);
  }

  @Override
  public void removeNotify() {
    if (this.bus != null) {
      unregisterTypes(this.bus);
    }
    this.bus = null;
    super.removeNotify();
  }

  protected abstract Class getHandledType();

  /**
   * Reuses the one-slot array, so each call overwrites slot 0 with a fresh getHandledType result;
   * registration and removal both ask for it again, and a null result leaves nothing to register.
   */
  protected Class[] getTypes() {
    this.types[0] = this.getHandledType();
    return this.types;
  }

  public abstract void onAdded(Object type, Object object);

  public abstract void onRemoved(Object type, Object object);

  public abstract void onChanged(Object type, Object object);
}
