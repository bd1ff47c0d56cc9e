package com.lorvarex.extensions
