#!/usr/bin/env bash
# Links the app's resources into target/app.apk, each under the id that R.java gives it.
# $1: the android-all jar to link against.
set -euo pipefail
r=src/main/java/com/selneno/geottenlecturer/R.java
out=target/res
rm -rf $out && mkdir -p target && cp -r src/main/res $out
# R.java's fields as <public> entries; a style's field stands for the name with dots
awk '/class [a-z]+ /{t=$5} / = 0x/{n=$4; if (t=="style") gsub(/_/,".",n); sub(/;/,"",$6)
  printf "<public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", t, n, $6}' $r |
  { echo '<resources>'; cat; echo '</resources>'; } > $out/values/public.xml
# The fonts and pictures the app bundles, named as Expo names them; only those that R names
for f in node_modules/@expo/vector-icons/build/vendor/react-native-vector-icons/Fonts/*.ttf \
  node_modules/@expo-google-fonts/inter/*/*.ttf node_modules/expo-router/assets/*.png \
  node_modules/@react-navigation/elements/lib/module/assets/*.png; do
  n=$(echo "${f%.*}" | tr / _ | tr -d @- | tr A-Z a-z)
  [ "${f##*.}" = ttf ] && t=raw || t=drawable
  if grep -q " $n = " $r; then cp "$f" $out/$t/$n.${f##*.}; fi
done
aapt package -f -M src/main/AndroidManifest.xml -S $out -I "$1" -F target/app.apk
