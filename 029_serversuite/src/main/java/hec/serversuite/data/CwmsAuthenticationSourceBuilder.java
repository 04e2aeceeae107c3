package hec.serversuite.data;

/**
 * Builder for implementations of {@link CwmsAuthenticationSource}
 * @param <T> subclass of {@link CwmsAuthenticationSource}
 */
public interface CwmsAuthenticationSourceBuilder<T extends CwmsAuthenticationSource> {
    /**
     * Copies a login source
     * @param toCopy a class that extends {@link CwmsAuthenticationSource}
     * @return a copy of the original class
     */
    T copy(T toCopy);

    /**
     * Constructs an empty CWMS login source
     * @return a class that extends {@link CwmsAuthenticationSource}
     */
    T newEmptySource();
}
