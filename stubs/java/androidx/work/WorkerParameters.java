// Stand-in for androidx.work's WorkerParameters: what the work manager hands each worker it constructs.
package androidx.work;

public final class WorkerParameters {
}
