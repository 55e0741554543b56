/*
 * Stand-in type names of the React host: the app and its pieces read the one host under these
 * names (HostHandle, AppReactHost, ReactHostHandle, ReactHostBase); ReactHostImpl implements them.
 */
package unnamed

interface ReactHostHandle

interface AppReactHost

interface ReactHostBase

interface HostHandle : ReactHostHandle, AppReactHost, ReactHostBase
