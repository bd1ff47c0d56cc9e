/*
 * Binds the shared paginated response shape to Category items.
 */
package com.lorvarex.networking.responses

import com.lorvarex.struct.Category

class CategoryResponse : PaginatedResponseNew<Category>()
