/*
 * Gives Gson the full generic type for string-keyed MappingStyle maps.
 */
package io.galnovio.core.splashscreen

import com.google.gson.reflect.TypeToken
import io.galnovio.domain.app.structure.MappingStyle

class MappingStyleMapType : TypeToken<Map<String, MappingStyle>>()
