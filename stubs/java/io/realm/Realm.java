/*
 * Stand-in for Realm 0.82's io.realm.Realm (no registry serves Realm 0.8x, which also needs its native
 * core). It stores for real: one Table per model, created and checked by the model's generated
 * io.realm.<Model>RealmProxy (initTable, validateTable), copied in by its copyOrUpdate, and read and
 * written through proxy objects over the rows. The tables are saved to the Realm's file at each commit
 * and read back when the file is first opened in a process. One instance per file and thread, counted:
 * each getInstance is given back by a close, and the last close closes the instance.
 */
package io.realm;

import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Realm {

    private static final Map<String, ImplicitTransaction> FILES = new HashMap<String, ImplicitTransaction>();
    private static final ThreadLocal<Map<String, Realm>> INSTANCES = new ThreadLocal<Map<String, Realm>>() {
        @Override
        protected Map<String, Realm> initialValue() {
            return new HashMap<String, Realm>();
        }
    };
    private static RealmConfiguration defaultConfiguration;

    /**
     * Shared by every thread's instance of this file: uncommitted writes show at once everywhere,
     * unlike Realm, which keeps each thread on its own version.
     */
    private final ImplicitTransaction transaction;
    private final Thread thread = Thread.currentThread();
    private final Set<Class<?>> validated = new HashSet<Class<?>>();
    private int references; // 0 once closed: every instance is counted as getInstance returns it

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(ImplicitTransaction transaction) {
        this.transaction = transaction;
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new NullPointerException("No default RealmConfiguration was found. Call setDefaultConfiguration() first");
        }
        return getInstance(defaultConfiguration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        String path = configuration.getPath();
        Realm realm = INSTANCES.get().get(path);
        if (realm == null) {
            ImplicitTransaction file;
            synchronized (FILES) {
                file = FILES.get(path);
                if (file == null) {
                    file = new ImplicitTransaction(path);
                    FILES.put(path, file);
                }
            }
            realm = new Realm(file);
            INSTANCES.get().put(path, realm);
        }
        realm.references++;
        return realm;
    }

    public void close() {
        checkIfValid();
        if (--references == 0) {
            INSTANCES.get().remove(getPath());
        }
    }

    public String getPath() {
        return transaction.getPath();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<E>(this, clazz);
    }

    public void beginTransaction() {
        checkIfValid();
        // Another thread's open write makes this throw, where the real Realm blocks until that
        // write ends.
        transaction.promoteToWrite();
    }

    public void commitTransaction() {
        checkIfValid();
        transaction.commitAndContinueAsRead();
    }

    public void cancelTransaction() {
        checkIfValid();
        transaction.rollbackAndContinueAsRead();
    }

    /** Runs the transaction and commits it; when it throws, its changes are rolled back. */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException e) {
            if (this.transaction.isInWriteTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    /** The data are shared by every instance of this file, so there is nothing to catch up on. */
    public void refresh() {
        checkIfValid();
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkIfValid();
        return get(clazz, getTable(clazz).addEmptyRow());
    }

    <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        E object = createObject(clazz);
        Table table = getTable(clazz);
        object.row.setLong(table.getPrimaryKey(), ((Number) primaryKeyValue).longValue());
        return object;
    }

    /** Copies an unmanaged object into a new row; an object this Realm already manages is returned as it is. */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealm(E object) {
        checkIfValid();
        Map<RealmObject, RealmObjectProxy> cache = new HashMap<RealmObject, RealmObjectProxy>();
        return (E) invoke(object.getClass(), "copyOrUpdate", this, object, false, cache);
    }

    /** The model's table, created and checked through its proxy the first time this instance uses it. */
    Table getTable(Class<? extends RealmObject> clazz) {
        Class<?> model = modelClass(clazz);
        if (validated.add(model)) {
            invoke(model, "initTable", transaction);
            invoke(model, "validateTable", transaction);
        }
        return transaction.getTable((String) invoke(model, "getTableName"));
    }

    /** A managed object over the given row. */
    <E extends RealmObject> E get(Class<E> clazz, long rowIndex) {
        try {
            E object = clazz.cast(proxyClass(modelClass(clazz)).getDeclaredConstructor().newInstance());
            object.realm = this;
            object.row = getTable(clazz).getUncheckedRow(rowIndex);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No proxy for " + clazz.getName(), e);
        }
    }

    protected void checkIfValid() {
        if (references == 0) {
            throw new IllegalStateException("This Realm instance is closed.");
        }
        if (!isUsable()) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm objects can only be accessed on the thread they were created.");
        }
    }

    boolean isUsable() {
        return Thread.currentThread() == thread && references > 0;
    }

    private static Class<?> modelClass(Class<?> clazz) {
        return RealmObjectProxy.class.isAssignableFrom(clazz) ? clazz.getSuperclass() : clazz;
    }

    private static Class<?> proxyClass(Class<?> model) throws ClassNotFoundException {
        return Class.forName("io.realm." + model.getSimpleName() + "RealmProxy");
    }

    private static Object invoke(Class<?> clazz, String name, Object... args) {
        try {
            Class<?> proxy = proxyClass(modelClass(clazz));
            for (Method method : proxy.getDeclaredMethods()) {
                if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
                    method.setAccessible(true);
                    return method.invoke(null, args);
                }
            }
            throw new IllegalStateException("No " + name + " in " + proxy.getName());
        } catch (java.lang.reflect.InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No proxy for " + clazz.getName(), e);
        }
    }
}
