// Stand-in for Play's in-app update component (no Play store here): provides one update manager.
package manager;

import java.util.function.Supplier;

public class ServiceComponent {
    public final Supplier<Object> managerProvider;

    public ServiceComponent(ServiceModule module) {
        final ServiceManager manager = new ServiceManager(module.context);
        managerProvider = () -> manager;
    }
}
