/*
 * Creates object data for a requested Java type from the MutableObjectData implementations
 * registered in the default Lookup. The first registered implementation whose getType equals the
 * type serves as a template, and a new instance of its class is returned. The two-argument form
 * also fills in parameters. Failures are logged as warnings and come back as an empty Optional,
 * not as exceptions.
 */
package mil.peldaren.usace.hec.userdefinedobject.objdata;

import com.google.common.flogger.FluentLogger;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;
import java.util.Optional;

import rma.util.lookup.Lookup;

public class UserObjectDataFactory {

  private static final FluentLogger LOGGER = FluentLogger.forEnclosingClass();

  public static <T> Optional<MutableObjectData<T>> createObjectData(Class<T> type) {
    // Type matching is exact equality, so requesting a supertype or subtype of a registered type
    // finds nothing; if several match, registration order decides.
    MutableObjectData<?> data = Lookup.getDefault().lookupAll(MutableObjectData.class).stream()
        .filter(objData -> objData.getType().equals(type))
        .findFirst()
        .orElse(null);

    if (data == null) {
      LOGGER.atWarning().log("No UserObjectData found for type %s", type);
      return Optional.empty();
    }

    // The registered instance is never returned; a new one is built through the public no-arg
    // constructor, so each caller gets its own state.
    try {
      // noinspection unchecked
      return Optional.of((MutableObjectData<T>) data.getClass().getConstructor().newInstance());
    } catch (InstantiationException | IllegalAccessException | InvocationTargetException |
             NoSuchMethodException e) {
      LOGGER.atWarning().withCause(e).log("Failed to create UserObjectData for type %s", type);
      return Optional.empty();
    }
  }

  /**
   * Same lookup and creation as the one-argument form, then the parameters are applied before
   * returning the read-only view.
   */
  public static <T> Optional<UserObjectData<T>> createObjectData(Class<T> type, Map<String, String> parameters) {
    Optional<MutableObjectData<T>> objectData = createObjectData(type);
    if (objectData.isEmpty()) {
      return Optional.empty();
    }

    MutableObjectData<T> data = objectData.get();
    // What setParameters does with the map depends on the implementation; AbstractUserObjectData
    // subclasses copy it and reject null.
    data.setParameters(parameters);
    return Optional.of(data);
  }

}
