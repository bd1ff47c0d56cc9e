/*
 * Paged raffle win items; Jackson omits null properties when serializing.
 */
package com.lorvarex.networking.responses

import com.fasterxml.jackson.annotation.JsonInclude

@JsonInclude(JsonInclude.Include.NON_NULL)
class RaffleWinsResponse : PaginatedResponseNew<RaffleWinResponseWinItem>()
