// Stand-in for the platform.
package kd.bos.algo;

import kd.bos.dataentity.entity.DynamicObject;

public interface DataSet extends Iterable<DynamicObject>, AutoCloseable {
    @Override
    default void close() {
    }
}
