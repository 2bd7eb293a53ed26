// Stand-in for Play's in-app update component (no Play store here): provides one update manager.
package manager;

import java.util.function.Supplier;

public class ServiceComponent {
    public final Supplier<Object> managerProvider;
    private ServiceManager manager;

    public ServiceComponent(final ServiceModule module) {
        managerProvider = new Supplier<Object>() {
            @Override
            public synchronized Object get() {
                if (manager == null) manager = new ServiceManager(module.context);
                return manager;
            }
        };
    }
}
