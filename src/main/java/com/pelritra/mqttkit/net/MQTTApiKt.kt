package com.pelritra.mqttkit.net
