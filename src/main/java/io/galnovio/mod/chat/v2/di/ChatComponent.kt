/*
 * Dagger component that builds the chat screens' object graph from a Context and an outside
 * dependencies provider, then fills injected fields in the room list, room detail and room create
 * fragments.
 */
package io.galnovio.mod.chat.v2.di

import android.content.Context
import dagger.BindsInstance
import dagger.Component
import io.galnovio.dataprovider.di.DataProviderModuleDependencies
import io.galnovio.mod.chat.v2.roomcreate.RoomCreateFragment
import io.galnovio.mod.chat.v2.roomdetail.RoomDetailFragment
import io.galnovio.mod.chat.v2.rooms.RoomListFragment

@Component(dependencies = [DataProviderModuleDependencies::class])
interface ChatComponent {

    @Component.Builder
    interface Builder {
        fun build(): ChatComponent
        fun context(@BindsInstance context: Context): Builder
        fun appDependencies(appDependencies: DataProviderModuleDependencies): Builder
    }

    fun inject(roomListFragment: RoomListFragment)
    fun inject(roomDetail: RoomDetailFragment)
    fun inject(roomCreate: RoomCreateFragment)

}
