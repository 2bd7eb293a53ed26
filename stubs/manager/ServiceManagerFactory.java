// Stand-in for Play's AppUpdateManagerFactory (no Play store here): the cached component.
package manager;

public class ServiceManagerFactory {
    public static ServiceComponent instance;
}
