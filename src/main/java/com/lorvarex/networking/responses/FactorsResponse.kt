/*
 * Binds the shared paginated response to Factor items and omits null properties.
 */
package com.lorvarex.networking.responses

import com.fasterxml.jackson.annotation.JsonInclude
import com.lorvarex.struct.Factor

@JsonInclude(JsonInclude.Include.NON_NULL)
class FactorsResponse: PaginatedResponseNew<Factor>()
