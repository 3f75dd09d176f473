// Stands in for Realm Java (io.realm), which is not served on Maven and whose native core cannot load here.
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E> extends List<E> {
}
