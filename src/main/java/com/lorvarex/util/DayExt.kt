package com.lorvarex.util
