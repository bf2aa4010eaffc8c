package com.dalnonex.chirpmail.business.personal
