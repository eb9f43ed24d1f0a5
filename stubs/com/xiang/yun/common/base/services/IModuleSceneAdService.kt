// Stand-in for the maker's ad SDK: only the version name that the About screen shows.
package com.xiang.yun.common.base.services

interface IModuleSceneAdService {
    fun getSDKVersionName(): String
}

class StubModuleSceneAdService : IModuleSceneAdService {
    override fun getSDKVersionName() = "stub-1.0"
}
