/*
 * Paged Symptom items; Jackson omits null properties when serializing.
 */
package com.lorvarex.networking.responses

import com.fasterxml.jackson.annotation.JsonInclude
import com.lorvarex.struct.Symptom

@JsonInclude(JsonInclude.Include.NON_NULL)
class SymptomsResponse : PaginatedResponseNew<Symptom>()
