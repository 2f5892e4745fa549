package com.syrerio.jsc.tws.editors;
