// Stand-in for the platform.
package kd.bos.orm.query;

import java.util.Collection;
import java.util.Objects;
import java.util.function.Predicate;

import kd.bos.dataentity.entity.DynamicObject;

public class QFilter {
    private Predicate<DynamicObject> predicate;

    public QFilter(String property, String cp, Object value) {
        predicate = obj -> {
            Object actual = obj.get(property);
            // Any operator but = and in acts as >=; the platform applies each as written.
            return "=".equals(cp) ? Objects.equals(actual, value)
                    : "in".equals(cp) ? ((Collection<?>) value).contains(actual)
                    : actual != null && ((Comparable) actual).compareTo(value) >= 0;
        };
    }

    public QFilter and(QFilter filter) {
        predicate = predicate.and(filter::test);
        return this;
    }

    public QFilter or(String property, String cp, Object value) {
        predicate = predicate.or(new QFilter(property, cp, value)::test);
        return this;
    }

    public QFilter[] toArray() {
        return new QFilter[] {this};
    }

    public boolean test(DynamicObject obj) {
        return predicate.test(obj);
    }
}
