/*
 * Hands out repository instances by interface class. Shared repositories are registered as
 * factories in init and fetched from a Factory by type. Retrofit-backed repositories are built
 * from the sole map, and each call gets a new instance bound to the given AuthorizationProvider.
 * Changing serverConfig forwards the new server URL to the RetrofitServiceRepository.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.AuthorizationProvider
import com.netease.yunxin.kit.roomkit.impl.im.IMRepository
import com.netease.yunxin.kit.roomkit.impl.im.IMRepositoryV1
import com.netease.yunxin.kit.roomkit.impl.utils.Factory

object RepositoryCenter {
    var serverConfig: ServerConfig = ServerConfig.DEFAULT
        set(value) {
            // Assigning an equal config does nothing, so the URL update runs only on a real
            // change; the initial DEFAULT is set without calling this setter.
            if (field != value) {
                field = value
                ofRepo(RetrofitServiceRepository::class.java).updateServerUrl(value.serverUrl)
            }
        }

    private val shared = Factory<BaseRepository>()

    init {
        shared.register(IMRepository::class.java) {
            IMRepositoryV1()
        }
        shared.register(RoomEventsRepository::class.java) {
            // This factory resolves IMRepository through ofRepo when it runs, so it relies on the
            // IMRepository registration above.
            RoomEventsRepositoryImpl(ofRepo(IMRepository::class.java))
        }
        shared.register(RetrofitServiceRepository::class.java) {
            RetrofitServiceRepositoryImpl()
        }
    }

    /**
     * The constructor reference is invoked on every lookup, so instances from this map are never
     * shared between callers.
     */
    private val sole: Map<Class<out RetrofitRepository<*>>, (AuthorizationProvider) -> RetrofitRepository<*>> = mapOf(
        AuthRepository::class.java to ::AuthRepositoryImpl,
        RoomRepository::class.java to ::RoomRepositoryImpl,
        RtcRepository::class.java to ::RtcRepositoryImpl,
        LiveRepository::class.java to ::LiveRepositoryImpl,
        MessageRepository::class.java to ::MessageRepositoryImpl,
        SeatRepository::class.java to ::SeatRepositoryImpl,
        InitRepository::class.java to ::InitRepositoryImpl,
    )

    fun <T : BaseRepository> ofRepo(type: Class<T>) = shared.getOrCreate(type) as T

    internal inline fun <reified T : BaseRepository> of(): T = ofRepo(T::class.java)

    internal inline fun <reified T : RetrofitRepository<*>> of(authorizationProvider: AuthorizationProvider): T =
        ofRepo(T::class.java, authorizationProvider)

    fun <T : RetrofitRepository<*>> ofRepo(
        type: Class<T>,
        authorizationProvider: AuthorizationProvider
    ) = sole[type]!!.invoke(authorizationProvider) as T
}
