/*
 * Suspending extension on d_2 that returns the result of a.c().
 */
package m0

internal suspend fun d_2.a_2(): Any? =
    a.c()
