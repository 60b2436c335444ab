/*
 * Routes property change events to registered listeners, either through their own onEvent or
 * through methods annotated with EventMethod that are found by reflection. Adding a listener
 * builds a container that scans the listener's class once and maps event names to handler methods.
 * Each later event takes a snapshot of the containers under the instance lock, then, outside the
 * lock, calls each live listener's onEvent unless it declares an annotated default handler, and
 * then every method mapped to the event's name. Listeners are held weakly, both as map keys and
 * inside each container, so a collected listener is skipped.
 */
package nz.co.meldavia.android.model;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;

import nz.co.meldavia.android.event.JSACompositeEventListener;
import nz.co.meldavia.android.event.JSAOnEventListener;
import nz.co.meldavia.android.event.events.JSAPropertyChangeEvent;
import nz.co.meldavia.android.log.JSAAndroidLogger;

/**
 * An event listener that allows object methods to be notified on specific
 * model revision events.
 */
public class JSAEventMethodListener extends JSACompositeEventListener<JSAPropertyChangeEvent> {

    /**
     * Keys are weak, so an entry disappears once its listener is otherwise unreachable; reads and
     * writes happen under this object's monitor.
     */
    public final WeakHashMap<JSAOnEventListener<JSAPropertyChangeEvent>, ModelEventMethodContainer> containers;

    public JSAEventMethodListener() {
        containers = new WeakHashMap<JSAOnEventListener<JSAPropertyChangeEvent>,
                                     ModelEventMethodContainer>();
    }

    @Override
    public synchronized final boolean addListener(final JSAOnEventListener<JSAPropertyChangeEvent> listener) {
        // When the superclass refuses the listener, no container is built and any existing one is
        // left as it is.
        if (!super.addListener(listener)) {
            return false;
        }
        // The reflective scan runs here, once per successful add, rather than on every event.
        containers.put(listener, new ModelEventMethodContainer(listener));
        return true;
    }

    @Override
    public synchronized final boolean removeListener(final JSAOnEventListener<JSAPropertyChangeEvent> listener) {
        if (!super.removeListener(listener)) {
            return false;
        }
        containers.remove(listener);
        return true;
    }

    @Override
    public void onEvent(final JSAPropertyChangeEvent event) {
        final ArrayList<ModelEventMethodContainer> values;
        synchronized (this) {
            // The copy lets listeners be added or removed while an event is being delivered,
            // because the loop below iterates the snapshot outside the lock.
            values = new ArrayList<ModelEventMethodContainer>(containers.values());
        }
        for (final ModelEventMethodContainer container : values) {
            final JSAOnEventListener<JSAPropertyChangeEvent> listener = container.listener.get();
            if (listener == null) {
                continue;
            }
            // An annotated method named exactly onEvent is called through the method table below,
            // so calling it directly here as well would deliver the same event to it twice.
            if (!container.hasDefaultHandler) {
                listener.onEvent(event);
            }
            // The lookup uses the exact event name string; a listener with nothing mapped to it
            // gets only the direct call above.
            final List<Method> methods = container.methodsByEvent.get(event.name);
            if (methods == null) {
                continue;
            }
            for (final Method method : methods) {
                // Failures are caught per method, so one failing handler does not stop the rest;
                // exceptions thrown inside a handler arrive wrapped as InvocationTargetException.
                try {
                    method.invoke(listener, event);
                } catch (final IllegalArgumentException e) {
                    container.logMethodFailure(method);
                } catch (final IllegalAccessException e) {
                    container.logMethodFailure(method);
                } catch (final InvocationTargetException e) {
                    container.logMethodFailure(method);
                }
            }
        }
    }

    public static class ModelEventMethodContainer {

        public final HashMap<String, List<Method>> methodsByEvent;
        public final WeakReference<JSAOnEventListener<JSAPropertyChangeEvent>> listener;
        public final boolean hasDefaultHandler;

        public ModelEventMethodContainer(final JSAOnEventListener<JSAPropertyChangeEvent> listener) {
            if (listener == null) {
                throw new IllegalArgumentException();
            }

            this.methodsByEvent = new HashMap<String, List<Method>>();
            this.listener = new WeakReference<JSAOnEventListener<JSAPropertyChangeEvent>>(listener);

            // IgnoreEventMethods turns the scan off. getDeclaredMethods sees only methods declared
            // by the listener's own class, not inherited ones.
            final boolean ignore = listener.getClass().getAnnotation(JSAModel.IgnoreEventMethods.class) != null;
            final Method[] methods = ignore ? new Method[0] :
                                              listener.getClass().getDeclaredMethods();
            boolean hasDefaultHandler = false;
            for (final Method method : methods) {
                if (!method.getName().startsWith("onEvent")) {
                    continue;
                }

                final JSAModel.EventMethod annotation = method.getAnnotation(JSAModel.EventMethod.class);
                if (annotation == null) {
                    continue;
                }

                // A name of length 7 that starts with onEvent can only be onEvent itself, which
                // marks the default handler.
                if (method.getName().length() == 7) {
                    hasDefaultHandler = true;
                }

                final Class<?>[] parameter = method.getParameterTypes();
                // The parameter type must be exactly JSAPropertyChangeEvent; a method taking a
                // subclass or a supertype is passed over.
                if (parameter.length != 1 || !parameter[0].equals(JSAPropertyChangeEvent.class)) {
                    // methods without a single JSAPropertyChangeEvent parameter are skipped
                    Objects.requireNonNull(JSAAndroidLogger.getInstance());
                    continue;
                }
                // This lets private or package-private handlers be invoked from onEvent.
                method.setAccessible(true);

                // A method annotated with several names is added to each name's list. For example,
                // value {"a","b"} puts it under both "a" and "b". Two methods under one name are
                // both called, in the order getDeclaredMethods returned them.
                for (final String event : annotation.value()) {
                    List<Method> eventMethods = methodsByEvent.get(event);
                    if (eventMethods != null) {
                        eventMethods.add(method);
                    } else {
                        eventMethods = new ArrayList<Method>();
                        eventMethods.add(method);
                        methodsByEvent.put(event, eventMethods);
                    }
                }
            }

            this.hasDefaultHandler = hasDefaultHandler;
        }

        public final void logMethodFailure(final Method method) {
            final JSAOnEventListener<JSAPropertyChangeEvent> listener = this.listener.get();
            Objects.requireNonNull(JSAAndroidLogger.getInstance());
        }
    }
}
